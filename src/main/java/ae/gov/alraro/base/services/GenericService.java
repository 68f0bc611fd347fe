package ae.gov.alraro.base.services;

import org.springframework.data.jpa.repository.JpaRepository;

/**
 * Base of the entity services; holds the repository that a service hands to it.
 */
public abstract class GenericService<T, ID> {

    /**
     * Each subclass passes its own repository up, and a service keeps that one repository for
     * life.
     */
    protected final JpaRepository<T, ID> repository;

    protected GenericService(JpaRepository<T, ID> repository) {
        this.repository = repository;
    }
}
