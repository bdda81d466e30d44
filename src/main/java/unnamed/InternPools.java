/*
 * Builds interners that hand back one canonical instance for each group of equal objects, backed
 * by a MapMakerInternalMap with dummy values. Builder collects a concurrency level and a choice of
 * strong or weak keys for a MapMaker, and build() wraps the result in an InternMap. asFunction()
 * adapts any interner to MappingFunction. strongInterner() and weakInterner() are shortcuts for
 * the two key strengths.
 */
package unnamed;

import com.google.common.annotations.Beta;
import com.google.common.annotations.GwtIncompatible;
import com.google.common.annotations.VisibleForTesting;
import com.google.common.base.Equivalence;
import com.google.common.base.Preconditions;
import com.google.common.collect.MapMaker;
import com.google.common.collect.MapMakerInternalMap;

@Beta
@GwtIncompatible
public final class InternPools {
   private InternPools() {}

   public static <E> MappingFunction<E, E> asFunction(ValueTransformer<E> interner) {
      return new TransformerFunction<>(Preconditions.checkNotNull(interner));
   }

   public static InternPools.Builder newBuilder() {
      return new InternPools.Builder();
   }

   public static <E> ValueTransformer<E> strongInterner() {
      return newBuilder().strongKeys().build();
   }

   @GwtIncompatible("java.lang.ref.WeakReference")
   public static <E> ValueTransformer<E> weakInterner() {
      return newBuilder().weakKeys().build();
   }

   public static class Builder {
      private final MapMaker maker = new MapMaker();
      private boolean strong = true;

      private Builder() {
         super();
      }

      public <E> ValueTransformer<E> build() {
         if (!this.strong) {
            // The MapMaker is changed here only when weakKeys() was chosen; strong keys leave it
            // as configured.
            this.maker.l();
         }

         return new InternMap<>(this.maker);
      }

      public Builder concurrencyLevel(int concurrencyLevel) {
         this.maker.a(concurrencyLevel);
         return this;
      }

      public Builder strongKeys() {
         this.strong = true;
         return this;
      }

      @GwtIncompatible("java.lang.ref.WeakReference")
      public Builder weakKeys() {
         this.strong = false;
         return this;
      }
   }

   @VisibleForTesting
   public static final class InternMap<E> implements ValueTransformer<E> {
      @VisibleForTesting
      public final MapMakerInternalMap<E, MapMaker.Dummy, ?, ?> map;

      private InternMap(MapMaker maker) {
         super();
         this.map = MapMakerInternalMap.createWithDummyValues(maker.h(Equivalence.equals()));
      }

      @Override
      public E transform(E sample) {
         // Retry until an equal element is found or the sample itself is stored.
         while (true) {
            MapMakerInternalMap.i entry = this.map.getEntry(sample);
            if (entry != null) {
               Object sampleInMap = entry.getKey();
               // A found entry can have a null key once a weakly held key has been collected, so
               // that case falls through to the insert.
               if (sampleInMap != null) {
                  return (E) sampleInMap;
               }
            }

            // putIfAbsent returns null only when this call stored sample. Otherwise another thread
            // inserted an equal element between the lookup and the insert, and the loop runs again
            // to fetch it.
            if (this.map.putIfAbsent(sample, MapMaker.Dummy.VALUE) == null) {
               return sample;
            }
         }
      }
   }

   public static class TransformerFunction<E> implements MappingFunction<E, E> {
      private final ValueTransformer<E> transformer;

      public TransformerFunction(ValueTransformer<E> transformer) {
         super();
         this.transformer = transformer;
      }

      @Override
      public E apply(E from) {
         return this.transformer.transform(from);
      }

      @Override
      public boolean equals(Object o) {
         // Two adapters are equal when they wrap equal interners, and hashCode delegates to the
         // same interner so the two stay consistent.
         if (o instanceof TransformerFunction) {
            TransformerFunction<?> that = (TransformerFunction)o;
            return this.transformer.equals(that.transformer);
         } else {
            return false;
         }
      }

      @Override
      public int hashCode() {
         return this.transformer.hashCode();
      }
   }
}
