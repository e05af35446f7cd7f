package com.renlenex.beautiful.easy.model;

/**
 * Posted on EventBus after images were added, so the photo list reloads.
 */
public class RefreshEvent {
}
