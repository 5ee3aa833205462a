package com.torteren.secondmoveliveproject.fragment.homeTwo;

import androidx.fragment.app.Fragment;

/** The nearby feed of the home screen; declared here, the nearby-feed issue completes it. */
public class NearbyFragment extends Fragment {
}
