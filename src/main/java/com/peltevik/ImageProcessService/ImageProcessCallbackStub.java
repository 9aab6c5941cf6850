/*
 * Receives IImageProcessCallback calls. onTransact checks each call's interface token and reads
 * the arguments in the order ImageProcessCallbackProxy writes them. It then calls the subclass's
 * onProgress, onDone or onStatus and writes an empty success reply. asInterface returns either an
 * object in this process or a proxy that sends these same transactions.
 */
package com.peltevik.ImageProcessService;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class ImageProcessCallbackStub extends Binder implements IImageProcessCallback {
	static final String DESCRIPTOR = "com.peltevik.ImageProcessService.IImageProcessCallback";
	/**
	 * These codes must equal the ones the proxy sends, since the code alone selects the case in
	 * onTransact.
	 */
	static final int TRANSACTION_onProgress = (IBinder.FIRST_CALL_TRANSACTION + 0);
	static final int TRANSACTION_onDone = (IBinder.FIRST_CALL_TRANSACTION + 1);
	static final int TRANSACTION_onStatus = (IBinder.FIRST_CALL_TRANSACTION + 2);

	/**
	 * Cast an IBinder object into an IImageProcessCallback interface, generating a
	 * proxy if needed.
	 */
	public static IImageProcessCallback asInterface(IBinder obj) {
		if ((obj == null)) {
			return null;
		}
		// Returns the object attached under DESCRIPTOR when the binder lives in this process, so
		// calls skip parceling.
		IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
		if (((iin != null) && (iin instanceof IImageProcessCallback))) {
			return ((IImageProcessCallback) iin);
		}
		return new ImageProcessCallbackProxy(obj);
	}

	public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
			throws RemoteException {
		switch (code) {
		case INTERFACE_TRANSACTION: {
			reply.writeString(DESCRIPTOR);
			return true;
		}
		case TRANSACTION_onProgress: {
			// Throws SecurityException if the token from writeInterfaceToken differs from
			// DESCRIPTOR.
			data.enforceInterface(DESCRIPTOR);
			int _arg0;
			_arg0 = data.readInt();
			int _arg1;
			_arg1 = data.readInt();
			this.onProgress(_arg0, _arg1);
			reply.writeNoException();
			return true;
		}
		case TRANSACTION_onDone: {
			data.enforceInterface(DESCRIPTOR);
			int _arg0;
			_arg0 = data.readInt();
			int _arg1;
			_arg1 = data.readInt();
			this.onDone(_arg0, _arg1);
			reply.writeNoException();
			return true;
		}
		case TRANSACTION_onStatus: {
			data.enforceInterface(DESCRIPTOR);
			int _arg0;
			_arg0 = data.readInt();
			int _arg1;
			_arg1 = data.readInt();
			int _arg2;
			_arg2 = data.readInt();
			int _arg3;
			_arg3 = data.readInt();
			String _arg4;
			_arg4 = data.readString();
			this.onStatus(_arg0, _arg1, _arg2, _arg3, _arg4);
			reply.writeNoException();
			return true;
		}
		}
		// Codes not handled above are left to Binder.
		return super.onTransact(code, data, reply, flags);
	}

}
