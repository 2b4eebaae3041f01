package client;

/** GMS API client that a remote call runs on. */
public interface TransactionHost {
}
