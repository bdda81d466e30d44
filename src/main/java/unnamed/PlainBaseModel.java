package unnamed;

public final class PlainBaseModel extends BaseModel2 {
}
