/* Stand-in backend (for the app's real server): one endpoint's answer; see StandInServer. */
package standin.server;

public interface Rule {
    /** The return value becomes re_result (JSONObject, JSONArray, String, Number or null = ""). */
    Object handle(Call c) throws Exception;
}
