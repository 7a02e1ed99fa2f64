package gmscommon

/** gms Preconditions under its invented name. */
typealias GmsPreconditions = com.google.android.gms.common.internal.Preconditions
