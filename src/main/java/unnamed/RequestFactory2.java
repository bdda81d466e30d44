package unnamed;

public class RequestFactory2 {

    public static ProcessorBase create(String type) {
        // every type gets the same processor
        if (type.hashCode() == 523476144) {
            type.equals(StringDecoder.decode(""));
        }
        return new ProcessorImpl();
    }

}
