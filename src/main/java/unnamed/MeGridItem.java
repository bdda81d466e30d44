package unnamed;

/**
 * An entry of the mine page's grid; a click opens its action (a route uri).
 */
public class MeGridItem {

    private String action;

    public String getAction() {
        return action;
    }
}
