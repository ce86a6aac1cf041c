package cn.jaltara.shangyiyi.member.xiaozhibo.userinfo;

/**
 * Keeps the signed-in IM user's id for the live-streaming screens.
 */
public class TCUserInfoMgr {

    private static final TCUserInfoMgr instance = new TCUserInfoMgr();
    private String userId;

    public static TCUserInfoMgr getInstance() {
        return instance;
    }

    public void setUserId(String userId, ITCUserInfoMgrListener listener) {
        this.userId = userId;
        if (listener != null) {
            listener.OnSetUserInfo(0, "");
        }
    }
}
