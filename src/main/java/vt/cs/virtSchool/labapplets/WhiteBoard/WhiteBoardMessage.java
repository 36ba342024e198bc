/*
 * Encodes whiteboard edits as Java-serialized objects inside SharedData.Data. A sender builds a
 * message, then calls toData; a receiver calls messageFromData. The type code decides which fields
 * matter, and numeric fields left unset stay -1. Decoding yields null on any failure.
 */
package vt.cs.virtSchool.labapplets.WhiteBoard;

import SharedData.Data;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;
import java.io.Serializable;

/**
	This class is responsible for encapsulating and encoding 
	the various kinds of whiteboard messages.
	<p>
*/
public class WhiteBoardMessage implements Serializable
{
	/**
	 * Type codes compared with type on receipt; each value is distinct.
	 */
	public final static int WHITEBOARD_ADD = 0;
	public final static int WHITEBOARD_UPDATE = 1;
	public final static int WHITEBOARD_MOVE = 2;
	public final static int WHITEBOARD_REMOVE = 3;
	public final static int WHITEBOARD_SET_FILL_COLOR = 4;
	public final static int WHITEBOARD_SET_STROKE_COLOR = 5;
	public final static int WHITEBOARD_RESIZE = 6;
	
	
	public int type = -1;
	
	public String tool;
	
	public String id;
	
	// Drawing Data
	public int x = -1;
	public int y = -1;
	public int operation = -1;
	public int rgb = -1;
	
	
	/**
	 * x and y hold a mouse position for add, update and resize, but a drag delta for move.
	 */
	public WhiteBoardMessage(int p_Type, String p_ID, String p_Tool,int p_Operation,int p_X, int p_Y)
	{
		type = p_Type;
		id = p_ID;
		tool = p_Tool;
		x = p_X;
		operation = p_Operation;
		y = p_Y;
	}
	
	// Constructor for color messages.
	public WhiteBoardMessage(int p_Type, String p_ID, int p_RGB)
	{
		type = p_Type;
		id = p_ID;
		tool = "";
		rgb = p_RGB;
	}
	
	/**
	 * Reads one serialized object and casts it; a rejected class, a bad cast or any stream error
	 * prints a trace and returns null.
	 */
	public static WhiteBoardMessage messageFromByteArray(byte[] p_Bytes)
	{
		ByteArrayInputStream inStream = null;
		ObjectInputStream objInStream = null;
		WhiteBoardMessage decodedMessage = null;
		try
		{
			inStream = new ByteArrayInputStream(p_Bytes);
			objInStream = new ObjectInputStream(inStream)
			{
				// Refuses every class descriptor except WhiteBoardMessage before loading it;
				// String and int fields pass without this check, so adding a field of another
				// object type would make decoding fail.
				protected Class resolveClass(ObjectStreamClass p_Desc) throws IOException, ClassNotFoundException
				{
					if (!WhiteBoardMessage.class.getName().equals(p_Desc.getName()))
						throw new InvalidClassException(p_Desc.getName(), "Unexpected class in whiteboard message");
					return super.resolveClass(p_Desc);
				}
			};
			decodedMessage = (WhiteBoardMessage)objInStream.readObject();
			
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
		return decodedMessage;
	}
	
	public static WhiteBoardMessage messageFromData(Data p_Data)
	{
		return messageFromByteArray(p_Data.getData());
	}
		
	/**
	 * Serializes any object; on failure prints a trace and returns null.
	 */
	public static byte[] toByteArray(Object p_Object)
	{
		ByteArrayOutputStream outStream = null;
		ObjectOutputStream objOutStream = null;
		byte[] byteArray = null;
		try
		{
			outStream = new ByteArrayOutputStream();
			objOutStream = new ObjectOutputStream(outStream);
			objOutStream.writeObject(p_Object);
			byteArray = outStream.toByteArray();
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
		return byteArray;
	}
	
		public Data toData()
	{
		return new Data(toByteArray(this));
	}
}
