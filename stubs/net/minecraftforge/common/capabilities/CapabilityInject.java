/* Stand-in for Forge: marks a static field that receives a Capability. */
package net.minecraftforge.common.capabilities;

import java.lang.annotation.*;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface CapabilityInject
{
    Class<?> value();
}
