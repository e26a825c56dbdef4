// Stand-in for the older printer SDK's print-service interface (AIDL com.gprinter.aidl.GpService), which no
// registry serves. Only the calls the app makes; command payloads are Base64 text of the command bytes.
// The service behind it is the stand-in com.gprinter.service.GpPrintService (same process, so
// Stub.asInterface hands back the local object, as AIDL does for a local binder).
package com.gprinter.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface GpService extends IInterface {

    /** Returns a GpCom.ERROR_CODE ordinal; the outcome of the connection comes as "action.connect.status". */
    int openPort(int printerId, int portType, String address, int port) throws RemoteException;

    void closePort(int printerId) throws RemoteException;

    /** 1 = label (TSC) printer, 0 = receipt (ESC) printer, -1 = not known / not open. */
    int getPrinterCommandType(int printerId) throws RemoteException;

    /** The answer comes as broadcast "action.device.real.status" carrying the request code. */
    int queryPrinterStatus(int printerId, int timeout, int requestCode) throws RemoteException;

    int sendLabelCommand(int printerId, String base64Command) throws RemoteException;

    int sendEscCommand(int printerId, String base64Command) throws RemoteException;

    abstract class Stub extends Binder implements GpService {
        private static final String DESCRIPTOR = "com.gprinter.aidl.GpService";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static GpService asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            // A binder from another process gives null here, whereas generated AIDL code wraps
            // such a binder in a proxy.
            return local instanceof GpService ? (GpService) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
