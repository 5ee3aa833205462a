package com.torteren.secondmoveliveproject.adapter.group

import android.content.Context

/** The users who signed in to a group. */
class SignInAdapter(context: Context) : GroupUserAdapter()
