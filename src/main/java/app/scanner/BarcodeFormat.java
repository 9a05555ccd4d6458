/*
 * Maps barcode formats among three forms: an enum constant, an integer code from 1 to 19, and a
 * display name. fromInt and toInt convert between constants and codes, and fromString and toString
 * convert between constants and names. For every constant both pairs round-trip, so
 * fromInt(x.toInt()) and fromString(x.toString()) both return x. Both decoders return CODE_128 on
 * input they do not recognise instead of failing.
 */
package app.scanner;

public enum BarcodeFormat 
{
    /**
     * The number given to each constant is stored in value and equals the code toInt returns, so
     * getValue and toInt agree for every constant.
     */
    AZTEC(1),
    CODABAR(2),
    CODE_39(3),
    CODE_93(4),
    CODE_128(5),
    DATA_MATRIX(6),
    EAN_8(7),
    EAN_13(8),
    ITF9(9),
    MAXICODE(10),
    PDF_417(11),
    QR_CODE(12),
    RSS_14(13),
    RSS_EXPANDED(14),
    UPC_A(15),
    UPC_E(16),
    UPC_EAN_EXTENSION(17),
    MSI(18),
    PLESSEY(19);

    private final int value;
	
	BarcodeFormat( final int value )
		{
			this.value = value;
		}

    /**
     * Decodes by an explicit switch rather than by ordinal(), which starts at 0 while these codes
     * start at 1; for example, 12 gives QR_CODE.
     */
    public static BarcodeFormat fromInt( final int value )
    {
        switch ( value ) 
        {

            case 1:
                return AZTEC;
            case 2:
                return CODABAR;
            case 3:
                return CODE_39;
            case 4:
                return CODE_93;
            case 5:
                return CODE_128;
            case 6:
                return DATA_MATRIX;
            case 7:
                return EAN_8;
            case 8:
                return EAN_13;
            case 9:
                return ITF9;
            case 10:
                return MAXICODE;
            case 11:
                return PDF_417;
            case 12:
                return QR_CODE;
            case 13:
                return RSS_14;
            case 14:
                return RSS_EXPANDED;
            case 15:
                return UPC_A;
            case 16:
                return UPC_E;
            case 17:
                return UPC_EAN_EXTENSION;
            case 18:
                return MSI;
            case 19:
                return PLESSEY;
        }
        
        // Any code outside 1 to 19, such as 0 or a negative number, decodes to CODE_128.
        return CODE_128;
    }

    /**
     * Matching ignores case and accepts either the constant name or the spaced display name, so
     * "qr code", "QR_CODE" and "Qr Code" all yield QR_CODE. Checks run in declaration order and
     * return at the first match. A null argument throws NullPointerException at the first
     * comparison.
     */
    public static BarcodeFormat fromString( final String format )
    {
        if ( format.equalsIgnoreCase( "AZTEC" ) ) return AZTEC;
        if ( format.equalsIgnoreCase( "CODABAR" ) ) return CODABAR;
        if ( format.equalsIgnoreCase( "CODE_39" ) || format.equalsIgnoreCase( "Code 39" ) ) return CODE_39;
        if ( format.equalsIgnoreCase( "CODE_93" ) || format.equalsIgnoreCase( "Code 93" ) ) return CODE_93;
        if ( format.equalsIgnoreCase( "CODE_128" ) || format.equalsIgnoreCase( "Code 128" ) ) return CODE_128;
        if ( format.equalsIgnoreCase( "DATA_MATRIX" ) || format.equalsIgnoreCase( "Data Matrix" ) ) return DATA_MATRIX;
        if ( format.equalsIgnoreCase( "EAN_8" ) || format.equalsIgnoreCase( "EAN 8" ) ) return EAN_8;
        if ( format.equalsIgnoreCase( "EAN_13" ) || format.equalsIgnoreCase( "EAN 13" ) ) return EAN_13;
        if ( format.equalsIgnoreCase( "ITF9" ) || format.equalsIgnoreCase( "ITF9" ) ) return ITF9;
        if ( format.equalsIgnoreCase( "MAXICODE" ) || format.equalsIgnoreCase( "Maxicode" ) ) return MAXICODE;
        if ( format.equalsIgnoreCase( "PDF_417" ) || format.equalsIgnoreCase( "PDF 417" ) ) return PDF_417;
        if ( format.equalsIgnoreCase( "QR_CODE" ) || format.equalsIgnoreCase( "QR Code" ) ) return QR_CODE;
        if ( format.equalsIgnoreCase( "RSS_14" ) || format.equalsIgnoreCase( "RSS 14" ) ) return RSS_14;
        if ( format.equalsIgnoreCase( "RSS_EXPANDED" ) || format.equalsIgnoreCase( "RSS Expanded" ) ) return RSS_EXPANDED;
        if ( format.equalsIgnoreCase( "UPC_A" ) || format.equalsIgnoreCase( "UPC A" ) ) return UPC_A;
        // Because the comparison ignores case, "UPC e" also matches the "UPC E" that toString
        // produces.
        if ( format.equalsIgnoreCase( "UPC_E" ) || format.equalsIgnoreCase( "UPC e" ) ) return UPC_E;
        if ( format.equalsIgnoreCase( "UPC_EAN_EXTENSION" ) || format.equalsIgnoreCase( "UPC EAN Extension" ) ) return UPC_EAN_EXTENSION;
        if ( format.equalsIgnoreCase( "MSI" ) ) return MSI;
        if ( format.equalsIgnoreCase( "PLESSEY" ) || format.equalsIgnoreCase( "Plessey" ) ) return PLESSEY;

        // Only the names checked above are recognised. Anything else yields CODE_128.
        return CODE_128;
    }

    public int getValue()
    {
        return value;
    }

    /**
     * Every constant has a case in this switch, so the trailing return of 0 is there only because
     * the compiler requires a return after the switch.
     */
    public int toInt() 
    {
	    switch ( this ) 
	    {
	        case AZTEC:
	            return 1;
	        case CODABAR:
	            return 2;
	        case CODE_39:
	            return 3;
	        case CODE_93:
	            return 4;
	        case CODE_128: 
	            return 5;
	        case DATA_MATRIX:
	            return 6;
	        case EAN_8:
	            return 7;
	        case EAN_13:
	            return 8;
	        case ITF9:
	            return 9;
	        case MAXICODE:
	            return 10;
	        case PDF_417:
	            return 11;
	        case QR_CODE:
	            return 12;
	        case RSS_14:
	            return 13;
	        case RSS_EXPANDED:
	            return 14;
	        case UPC_A:
	            return 15;
	        case UPC_E:
	            return 16;
	        case UPC_EAN_EXTENSION:
	            return 17;
	        case MSI:
	            return 18;
	        case PLESSEY:
	            return 19;
	    }
	    
	    return 0;
    }

    /**
     * Produces the display name that fromString accepts back. It differs from name() for most
     * constants; for example, CODE_39 prints "Code 39". Code that needs the constant identifier
     * should call name().
     */
    @Override
    public String toString() 
    {
	    switch ( this ) 
	    {
	        case AZTEC:
	            return "AZTEC";
	        case CODABAR:
	            return "CODABAR";
	        case CODE_39:
	            return "Code 39";
	        case CODE_93:
	            return "Code 93";
	        case CODE_128: 
	            return "Code 128";
	        case DATA_MATRIX:
	            return "Data Matrix";
	        case EAN_8:
	            return "EAN 8";
	        case EAN_13:
	            return "EAN 13";
	        case ITF9:
	            return "ITF9";
	        case MAXICODE:
	            return "Maxicode";
	        case PDF_417:
	            return "PDF 417";
	        case QR_CODE:
	            return "QR Code";
	        case RSS_14:
	            return "RSS 14";
	        case RSS_EXPANDED:
	            return "RSS Expanded";
	        case UPC_A:
	            return "UPC A";
	        case UPC_E:
	            return "UPC E";
	        case UPC_EAN_EXTENSION:
	            return "UPC EAN Extension";
	        case MSI:
	            return "MSI";
	        case PLESSEY:
	            return "Plessey";
	    }
	    
	    return "";
    }
}
