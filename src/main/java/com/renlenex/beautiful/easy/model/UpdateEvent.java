package com.renlenex.beautiful.easy.model;

/**
 * Posted on EventBus after a wallpaper's collected state changes.
 */
public class UpdateEvent {
}
