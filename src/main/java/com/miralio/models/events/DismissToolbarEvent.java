package com.miralio.models.events;

/**
 * Posted on the default EventBus; it carries no data.
 */
public class DismissToolbarEvent {
}
