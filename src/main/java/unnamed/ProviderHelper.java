package unnamed;

import com.google.common.collect.ListMultimap;

public final class ProviderHelper {
  public static ListMultimap unwrap(ProviderSource source){
	   return source.getMultimap();
  }
}
