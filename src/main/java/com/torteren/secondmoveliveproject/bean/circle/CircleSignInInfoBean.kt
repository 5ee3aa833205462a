package com.torteren.secondmoveliveproject.bean.circle

import java.io.Serializable

/** A circle's sign-in state: how many signed in today and whether the user did (1). */
class CircleSignInInfoBean : Serializable {
    var signInNum: Int = 0
    /**
     * Starts at 0, so it reads as not signed in until set to 1.
     */
    var isSignIn: Int = 0
}
