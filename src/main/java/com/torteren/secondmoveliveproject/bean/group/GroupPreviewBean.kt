package com.torteren.secondmoveliveproject.bean.group

/** What a visitor sees of a group before joining: its users, the sign-ins and the jackpot. */
class GroupPreviewBean {
    /**
     * The lists start empty, not null, so a preview without them iterates nothing.
     */
    var allGroupUser: List<GroupUserBean> = ArrayList()
    /**
     * May be null, so check it before reading the pool.
     */
    var rongMinGroupJackpot: Jackpot? = null
    var signInList: List<GroupUserBean> = ArrayList()

    /** The group's diamond pool and the task that earns from it. */
    class Jackpot {
        var taskType = 0
        var visitNum = 0
        var signinNum = 0
        var onlineNum = 0
        var woManDia = 0
        var manDia = 0
        var surplusDia = 0
        var receiveDia = 0
    }
}
