package com.by.im.event

/** The signed-in user has left a group. */
class QuitGroupEvent
