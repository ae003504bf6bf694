package com.zalnelor.birds;

/**
 * The types of trackers available.
 */
public enum TrackerName {
  /**
   * Tracker kinds used for analytics.
   */
  APP_TRACKER,
  /**
   * These are keys of activity.trackers; GameTest checks only the APP_TRACKER entry.
   */
  GLOBAL_TRACKER,
  ECOMMERCE_TRACKER,
}
