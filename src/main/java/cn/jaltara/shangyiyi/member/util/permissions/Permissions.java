package cn.jaltara.shangyiyi.member.util.permissions;

/**
 * Three-way outcome, so a permission that was not found is kept apart from one that was denied.
 */
enum Permissions {
    GRANTED,   // 是否被允许
    DENIED,    // 是否被拒绝
    NOT_FOUND  // 是否没有找到
}
