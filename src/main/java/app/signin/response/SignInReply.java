package app.signin.response;

import android.os.IBinder;

import app.connection.ConnectionStatus;

/** The answer to a sign-in: its result and, on success, the resolved account's reply. */
public final class SignInReply {
  public final ConnectionStatus result;
  public final AccountReply accountReply;

  public SignInReply(ConnectionStatus result, AccountReply accountReply) {
    this.result = result;
    this.accountReply = accountReply;
  }

  /** The account resolution's result and the binder of its account accessor. */
  public static final class AccountReply {
    public final ConnectionStatus result;
    public final IBinder accessorBinder;

    public AccountReply(ConnectionStatus result, IBinder accessorBinder) {
      this.result = result;
      this.accessorBinder = accessorBinder;
    }
  }
}
