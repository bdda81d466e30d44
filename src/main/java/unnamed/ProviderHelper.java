package unnamed;

public final class ProviderHelper {
  public static ListMultimap unwrap(ProviderSource source){
	   return source.getMultimap();
  }
}
