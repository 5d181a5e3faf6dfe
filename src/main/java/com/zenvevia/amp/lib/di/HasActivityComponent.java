/*
 * Lets an activity hand out its Dagger component for injection.
 */
package com.zenvevia.amp.lib.di;

public interface HasActivityComponent {

	ActivityComponent getComponent();
}
