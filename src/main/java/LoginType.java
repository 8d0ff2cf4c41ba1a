/**
 * How the login box asks the server to log in: with the password alone or with an
 * authenticator code, either way optionally remembering (trusting) this computer.
 */
public final class LoginType {
	static final LoginType normalLogin = new LoginType();
	static final LoginType rememberedLogin = new LoginType();
	static final LoginType authLogin = new LoginType();
	static final LoginType trustedAuthLogin = new LoginType();

	LoginType() {
	}
}
