/*
 * States a refresh view moves through for pull-to-refresh and load-more, from ready to finished.
 */
package cn.jaltara.shangyiyi.member.util.XRecycleveiw;

public enum XRefreshViewState {
    STATE_READY,

    STATE_REFRESHING, STATE_NORMAL, STATE_LOADING, STATE_COMPLETE,

    STATE_FINISHED, STATE_RELEASE_TO_LOADMORE

    }
