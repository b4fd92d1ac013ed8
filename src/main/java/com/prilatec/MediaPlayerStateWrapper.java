package com.prilatec;

/**
 * The type of Game's MPSW field. The game calls nothing on it.
 */
public class MediaPlayerStateWrapper
{
}
