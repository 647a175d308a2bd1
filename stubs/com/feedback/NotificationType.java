package com.feedback;

/** Stand-in for the feedback service's notification kinds. */
public enum NotificationType {
	NotificationBar
}
