/*
 * Joins the session's remote-control channel named by ChannelName. As a shared-float observer, it
 * redraws the applet whenever a shared float it observes changes. Data arriving on the channel is
 * only passed to debug.
 */
package vt.cs.virtSchool.labapplets.BlockAndPlane;

import SharedData.Data;
import SharedData.Session;
import SharedData.primitive.SharedFloatEvent;
import SharedData.primitive.SharedFloatObserver;

import sieve.crew.RemoteControl;

/**
 * ParameterControl refreshes the applet whenever a shared float parameter changes.
 */
public class ParameterControl extends RemoteControl implements SharedFloatObserver
{
	public static final String ChannelName = "ParameterControl";
	
	private BlockAndPlane					bnp;
	private static final boolean		debug = false;
	
	public ParameterControl( Session ipSession, BlockAndPlane theBNP )
	{
		super( ipSession, ChannelName );
		bnp = theBNP;
		debug( "Construction Complete" );
	}
	
	//===========================================================================================   
	// name: dataReceived
	//
	public void dataReceived( Data ipData )
	{
		debug( "dataReceived( "+ipData+" )" );
	}
	
	//===========================================================================================
	// name: floatChanged
	//
	public void floatChanged( SharedFloatEvent s )
	{
		debug( "floatChanged" );
		// Each change triggers a full applet refresh; the event's contents are not inspected.
		bnp.refresh();
	}
	
	/**
	 * Empty body, so the messages callers build are discarded whatever the debug flag holds.
	 */
	private void debug( String s )
	{
	}
}
