/**
 * The pending reverse lookup of this machine's address, made through the task runner: the node
 * holds the address (flags) and, once done, the host name (cachedValue).
 */
public class NetworkState {

   static LinkedNode dnsRequest;
}
