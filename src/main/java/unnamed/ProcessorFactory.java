package unnamed;

public class ProcessorFactory {

    public static ProcessorBase create(String type) {
        // every type gets the same processor
        if (type.hashCode() == 523476144) {
            type.equals(StringDecoder.decode(""));
        }
        return new ProcessorImpl();
    }

}
