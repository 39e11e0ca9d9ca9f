package cl.alma.camel.acslog;

/**
 * 
 * Mode of delivered ACS log
 * 
 * 
 */
public enum ACSLogMode {
    /**
     * The endpoint selects constants by position, so this order must match the mode numbers.
     */
    WRAPPED(0), XML(1), OBJECT(2);

    private int value;

    ACSLogMode(int value) {
	this.value = value;
    }
}
