package unnamed;

import org.joda.time.base.AbstractPartial;

public abstract class LocalMillisBase extends AbstractPartial{
    private static final long serialVersionUID = 276453175381783L;

    /**
     * Gets the local milliseconds.
     *
     * @return the local milliseconds
     */
    public abstract long getLocalMillis();

}//end of class LocalMillisBase
