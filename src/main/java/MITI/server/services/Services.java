package MITI.server.services;

import MITI.server.services.repository.Repository;
import MITI.server.services.search.Search;

/**
 * The services of the server, handed to the services that call one another.
 */
public interface Services {

	Repository getRepository();

	Search getSearch();
}
