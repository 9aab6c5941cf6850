/*
 * Server side of IImageProcess. The constructor attaches this object under DESCRIPTOR, so lookups
 * in the same process get it directly. onTransact decodes each incoming code, calls the matching
 * abstract method of a subclass and writes the reply.
 */
package com.peltevik.ImageProcessService;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class ImageProcessStub extends Binder implements
		IImageProcess {
	private static final String DESCRIPTOR = "com.peltevik.ImageProcessService.IImageProcess";

	public ImageProcessStub() {
		this.attachInterface(this, DESCRIPTOR);
	}

	public IBinder asBinder() {
		return this;
	}

	/**
	 * Each value must match the code a client sends for that call.
	 */
	static final int TRANSACTION_registerCallback = (IBinder.FIRST_CALL_TRANSACTION + 0);
	static final int TRANSACTION_unregisterCallback = (IBinder.FIRST_CALL_TRANSACTION + 1);
	static final int TRANSACTION_setProcessing = (IBinder.FIRST_CALL_TRANSACTION + 2);
	static final int TRANSACTION_addImagePath = (IBinder.FIRST_CALL_TRANSACTION + 3);
	static final int TRANSACTION_setFilterParameter = (IBinder.FIRST_CALL_TRANSACTION + 4);
	static final int TRANSACTION_setImageUri = (IBinder.FIRST_CALL_TRANSACTION + 5);
	

	@Override
	public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
			throws RemoteException {
		switch (code) {
		case INTERFACE_TRANSACTION: {
			reply.writeString(DESCRIPTOR);
			return true;
		}
		case TRANSACTION_registerCallback: {
			//要在每个onTransact中加入
			data.enforceInterface(DESCRIPTOR);
			IImageProcessCallback _arg0;
			// A null binder yields a null callback; a binder from another process is wrapped in
			// ImageProcessCallbackProxy.
			_arg0 = ImageProcessCallbackStub.asInterface(data
					.readStrongBinder());
			this.registerCallback(_arg0);
			reply.writeNoException();
			return true;
		}
		case TRANSACTION_unregisterCallback: {
			data.enforceInterface(DESCRIPTOR);
			IImageProcessCallback _arg0;
			_arg0 = ImageProcessCallbackStub.asInterface(data
					.readStrongBinder());
			this.unregisterCallback(_arg0);
			reply.writeNoException();
			return true;
		}
		case TRANSACTION_setProcessing: {
			data.enforceInterface(DESCRIPTOR);
			// Booleans travel as ints: any nonzero value means true.
			boolean processing = 0!=data.readInt();
			this.setProcessing(processing);
			reply.writeNoException();
			return true;
		}
		case TRANSACTION_addImagePath: {
			data.enforceInterface(DESCRIPTOR);
			String uriName = data.readString();
			boolean result = this.addImagePath(uriName);
			reply.writeNoException();
			// Results are written after the no-exception marker, as 1 for true and 0 for false.
			reply.writeInt((result ? 1 : 0));
			return true;
		}case TRANSACTION_setFilterParameter: {
			data.enforceInterface(DESCRIPTOR);
			int id = data.readInt();
			// Reads a length-prefixed array; a length of -1 gives null, which is passed on as is.
			byte[] params = data.createByteArray();
			boolean result = this.setFilterParameter(id, params);
			reply.writeNoException();
			reply.writeInt((result ? 1 : 0));
			return true;
		}
		case TRANSACTION_setImageUri: {
			data.enforceInterface(DESCRIPTOR);
			int id = data.readInt();
			String uriName = data.readString();
			boolean result = this.setImageUri(id, uriName);
			reply.writeNoException();
			reply.writeInt((result ? 1 : 0));
			return true;
		}
		}
		// Unknown codes fall through to Binder's default handling.
		return super.onTransact(code, data, reply, flags);
	}
}
