/*
 * Sends IImageProcessCallback calls to another process. Each method writes the interface token and
 * its arguments into pooled Parcels and makes a blocking transact with the matching
 * ImageProcessCallbackStub code. It then rethrows any exception the remote side wrote into the
 * reply. The write order must match the reads in ImageProcessCallbackStub.onTransact.
 */
package com.peltevik.ImageProcessService;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

class ImageProcessCallbackProxy implements IImageProcessCallback {
	private IBinder remote;

	ImageProcessCallbackProxy(IBinder remote) {
		this.remote = remote;
	}

	public IBinder asBinder() {
		return remote;
	}

	public void onProgress(int id, int percent) {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			data.writeInterfaceToken(ImageProcessCallbackStub.DESCRIPTOR);
			data.writeInt(id);
			data.writeInt(percent);
			remote.transact(ImageProcessCallbackStub.TRANSACTION_onProgress, data,
					reply, 0);
			reply.readException();
		} catch (RemoteException e) {
			// These methods do not declare RemoteException, so a transport failure goes out
			// unchecked through sneakyThrow. The throw keyword only tells the compiler that the
			// method ends here.
			throw sneakyThrow(e);
		} finally {
			// Both parcels return to the pool even when transact fails.
			reply.recycle();
			data.recycle();
		}
	}

	public void onDone(int id, int result) {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			data.writeInterfaceToken(ImageProcessCallbackStub.DESCRIPTOR);
			data.writeInt(id);
			data.writeInt(result);
			remote.transact(ImageProcessCallbackStub.TRANSACTION_onDone, data,
					reply, 0);
			reply.readException();
		} catch (RemoteException e) {
			throw sneakyThrow(e);
		} finally {
			reply.recycle();
			data.recycle();
		}
	}
	public void onStatus(int id, int state, int substate, int subId, String subState) {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			data.writeInterfaceToken(ImageProcessCallbackStub.DESCRIPTOR);
			data.writeInt(id);
			data.writeInt(state);
			data.writeInt(substate);
			data.writeInt(subId);
			data.writeString(subState);
			remote.transact(ImageProcessCallbackStub.TRANSACTION_onStatus, data,
					reply, 0);
			reply.readException();
		} catch (RemoteException e) {
			throw sneakyThrow(e);
		} finally {
			reply.recycle();
			data.recycle();
		}
	}

	// Rethrows the checked exception unchanged without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// The cast is erased at run time, so the original RemoteException object is what
		// propagates.
		throw (T) thrown;
	}
}
