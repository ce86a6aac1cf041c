/* Stand-in backend (for the app's real server): a refusal, answered as {re_code, re_msg, re_message}. */
package standin.server;

public class Refuse extends Exception {
    public final String code;

    public Refuse(String code, String msg) {
        super(msg);
        this.code = code;
    }
}
