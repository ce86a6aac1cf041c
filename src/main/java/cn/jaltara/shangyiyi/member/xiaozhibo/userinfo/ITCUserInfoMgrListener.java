package cn.jaltara.shangyiyi.member.xiaozhibo.userinfo;

/**
 * Results of TCUserInfoMgr requests; errCode 0 means success.
 */
public interface ITCUserInfoMgrListener {

    void OnQueryUserInfo(int errCode, String errMsg);

    void OnSetUserInfo(int errCode, String errMsg);
}
