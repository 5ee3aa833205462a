package com.torteren.secondmoveliveproject.viewmodel

/** The circles' requests (declared here; the circles' screens complete it). */
class CircleManageViewModel
