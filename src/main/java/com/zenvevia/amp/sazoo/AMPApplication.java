/*
 * Subclasses LibraryApplication without adding behaviour; its onCreate override only calls the
 * superclass version.
 */
package com.zenvevia.amp.sazoo;

import com.zenvevia.amp.lib.LibraryApplication;

public class AMPApplication 
extends LibraryApplication
{
	private final String TAG = "AMPApplication";
	

	@Override 
    public void onCreate() 
    { 
		super.onCreate();
    } 
}
