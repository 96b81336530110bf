package de.fenmenia.configuration;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.aop.framework.autoproxy.DefaultAdvisorAutoProxyCreator;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

/**
 * This is the DefaultAdvisorAutoProxyCreator required to activate annotation based aspects.
 */
@Configuration
public class AspectConfiguration {

	private static final Logger LOG = LoggerFactory.getLogger(AspectConfiguration.class);
	
	/**
	 * create autoproxy creator for aspects
	 */
	@Bean
	public DefaultAdvisorAutoProxyCreator defaultAdvisorAutoProxyCreator() {
		
        LOG.debug("created DefaultAdvisorAutoProxyCreator");
        
        DefaultAdvisorAutoProxyCreator result = new DefaultAdvisorAutoProxyCreator();
        // Proxies subclass the target class, so beans without interfaces are advised too; final
        // methods cannot be intercepted. Every Advisor bean, including BaseAnnotationAspect
        // subclasses, is applied.
        result.setProxyTargetClass(true); //enable CGLIB class based proxies
        
        return result;
    }
}
