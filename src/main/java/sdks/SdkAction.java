/*
 * Integer codes stored in WeiXinSDK.action to mark which request was last sent.
 */
package sdks;

public class SdkAction {

    public static final int LOGIN = 0;
    public static final int SHARE = 1;
    public static final int PAY = 2;

}
