package com.sec.android.app.ve.export;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * Interface of {@link ExportService} for {@link Export}. The service runs in
 * the app's own process, so the binder is always local: Stub registers itself
 * with attachInterface and asInterface hands back that same object (there is
 * no Proxy/onTransact for calls from another process).
 */
public interface IExportService extends IInterface {

    void startExport() throws RemoteException;

    void stopExport() throws RemoteException;

    void pauseExport(boolean defaultPause) throws RemoteException;

    void resumeExport() throws RemoteException;

    int getExportProgress() throws RemoteException;

    boolean isDefaultPause() throws RemoteException;

    boolean isEThreadAlive() throws RemoteException;

    void initNotification() throws RemoteException;

    void updateNotification(int percent, int extra) throws RemoteException;

    void changeNotification() throws RemoteException;

    void cancelNotification() throws RemoteException;

    abstract class Stub extends Binder implements IExportService {
        private static final String DESCRIPTOR = "com.sec.android.app.ve.export.IExportService";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * @return the local service behind the binder, or null if the binder
         *         is not an IExportService of this process
         */
        public static IExportService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            return (iin instanceof IExportService) ? (IExportService) iin : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
