package com.torteren.secondmoveliveproject.bean

/** A post of the find feed; lon is the id of its circle, isJoin 2 when the user is in it, dzstate 1 liked. */
class FindDynamicBean {
    var id: Int = 0
    var nick: String? = null
    var content: String? = null
    /**
     * Starts at 2, not 1, so a post counts as unliked until the backend says otherwise.
     */
    var dzstate: Int = 2
    var givenum: Int = 0
    var commentnum: Int = 0
    var medal: String? = null
    var toushi: String? = null
    var isBeckoning: Int = 0
    var lon: Int = 0
    var circleName: String? = null
    /**
     * Starts at 1, not 2, so the user counts as outside the circle by default.
     */
    var isJoin: Int = 1
}
