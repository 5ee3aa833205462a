package com.torteren.secondmoveliveproject.fragment.circle

import androidx.fragment.app.Fragment

/** The circles page of the home screen; declared here, the circles issue completes it. */
class MsgCircleParentFragment : Fragment()
