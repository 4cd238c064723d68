/*
 * Holds named int constants that callers use in place of the raw numbers; the class is final and
 * has only static final fields with literal values, so every value is a compile-time constant and
 * is inlined into the code that reads it.
 */
package com.sothree.slidinguppanel.resources;

public final class ResourceIds {
  public static final int above_shadow = 2131165276;
  public static final int below_shadow = 2131165298;
  public static final int notification_action_background = 2131165421;
  public static final int notification_bg = 2131165422;
  public static final int notification_bg_low = 2131165423;
  public static final int notification_bg_low_normal = 2131165424;
  public static final int notification_bg_low_pressed = 2131165425;
  public static final int notification_bg_normal = 2131165426;
  public static final int notification_bg_normal_pressed = 2131165427;
  public static final int notification_icon_background = 2131165428;
  public static final int notification_template_icon_bg = 2131165429;
  public static final int notification_template_icon_low_bg = 2131165430;
  public static final int notification_tile_bg = 2131165431;
  public static final int notify_panel_notification_icon_bg = 2131165432;
}
