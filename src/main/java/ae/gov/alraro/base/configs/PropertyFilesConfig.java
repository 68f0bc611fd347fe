/*
 * Registers template.properties from the classpath as a property source and provides the
 * configurer that resolves ${...} placeholders, such as those in @Value fields.
 */
package ae.gov.alraro.base.configs;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.PropertySource;
import org.springframework.context.support.PropertySourcesPlaceholderConfigurer;

@Configuration
@PropertySource("classpath:template.properties")
public class PropertyFilesConfig {

	/**
	 * Resolves ${...} placeholders against the registered property sources.
	 * 
	 * @return PropertySourcesPlaceholderConfigurer
	 */
	@Bean
	public static PropertySourcesPlaceholderConfigurer propertyConfigInDev() {
		// The bean method is static so the configurer, a bean factory post-processor, can be
		// created before this configuration class and other beans are processed.
		return new PropertySourcesPlaceholderConfigurer();
	}
	
	
}
