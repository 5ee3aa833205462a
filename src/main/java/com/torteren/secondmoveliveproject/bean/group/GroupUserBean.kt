package com.torteren.secondmoveliveproject.bean.group

/** A user in a group list: an applicant (id = the application), a member or a sign-in. */
class GroupUserBean {
    /**
     * Nullable, so check it before acting on an application with it.
     */
    var id: String? = null
    var nick: String? = null
    var pic: String? = null
    var onlinestatus: Int = 0
}
