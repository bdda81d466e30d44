package unnamed;

import java.io.Serializable;
import java.util.List;

/**
 * 服务端下发的 ecpm 配置：按广告源广告位、按广告位类型
 */
public class EcpmConfig implements Serializable {

    public List<SourceEcpm> sourceEcpmList;
    public List<PositionEcpm> positionEcpmList;

    /**
     * 一个广告源广告位的 ecpm
     */
    public static class SourceEcpm implements Serializable, Comparable<SourceEcpm> {
        public String sourceType;
        public String positionId;
        public String ecpm;

        @Override
        public int compareTo(SourceEcpm other) {
            int bySource = compare(sourceType, other.sourceType);
            return bySource != 0 ? bySource : compare(positionId, other.positionId);
        }

        private static int compare(String a, String b) {
            if (a == null) {
                return b == null ? 0 : -1;
            }
            return b == null ? 1 : a.compareTo(b);
        }
    }

    /**
     * 一种广告位类型的 ecpm
     */
    public static class PositionEcpm implements Serializable, Comparable<PositionEcpm> {
        public int positionType;
        public String ecpm;

        @Override
        public int compareTo(PositionEcpm other) {
            return Integer.compare(positionType, other.positionType);
        }
    }
}
