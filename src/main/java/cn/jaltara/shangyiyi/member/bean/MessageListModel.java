package cn.jaltara.shangyiyi.member.bean;

/**
 * Row model of the message lists; the fragments only keep a list of it.
 */
public class MessageListModel {
}
