package com.miralio.activities.menu;

/**
 * The menu activity of the sliding menu type; it shows the menu as DuoSlidingMenu does.
 */
public class SlidingMenu extends DuoSlidingMenu {
}
